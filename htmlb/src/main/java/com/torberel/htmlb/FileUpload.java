package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.rendering.IFileParam;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * A field for choosing a file that is uploaded with the form. The form has to be sent as
 * multipart MIME; after the request the uploaded file is available from {@link #getFile()}.
 */
public class FileUpload extends Component {

  public static final String UI_ID = "FileUpload";

  /** The width of the field in characters. */
  private int size = 20;
  /** The maximum length of the file name; -1 for no limit. */
  private int maxLength = -1;
  /** The MIME types the field accepts, e.g. "image/*"; null for all. */
  private String accept;
  private String tooltip;
  /** The file posted with the request. */
  private IFileParam file;
  /** direction of text; default is ForcedTextDirection.INHERIT */
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

  /**
   * Creates a file upload field.
   *
   * @param id the id of the component
   */
  public FileUpload(String id) {
    // The file starts as null and is only set from a request by initFromPageContext.
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Returns the width of the field in characters; the default is 20.
   */
  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    // The value is stored as given, without a range check.
    this.size = size;
  }

  /**
   * Returns the maximum length of the file name, or -1 if there is no limit.
   */
  public int getMaxLength() {
    return maxLength;
  }

  public void setMaxLength(int maxLength) {
    // Stored as given; -1 is the value that means no limit.
    this.maxLength = maxLength;
  }

  /**
   * Returns the accepted MIME types, or null if every type is accepted.
   */
  public String getAccept() {
    return accept;
  }

  public void setAccept(String accept) {
    this.accept = accept;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Returns the file uploaded with the request, or null if none was posted.
   */
  public IFileParam getFile() {
    return file;
  }

  /**
   * Returns the direction of the text; the default is INHERIT, the direction of the parent.
   */
  public ForcedTextDirection getTextDirectionExt() {
    return textDirection;
  }

  public void setTextDirectionExt(ForcedTextDirection textDirection) {
    this.textDirection = textDirection;
  }

  /**
   * On request the file posted under baseId is taken over; a field without a file leaves it null.
   */
  protected void initFromPageContext(IPageContext pc, String baseId) {
    // When the request carries no file parameter under baseId, the field keeps its previous value,
    // which is null on a new component.
    if (pc.isFileParam(baseId)) {
      file = pc.getFileParam(baseId);
    }
  }
}
