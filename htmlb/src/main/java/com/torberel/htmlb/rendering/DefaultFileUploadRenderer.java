package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FileUpload;

/**
 * renderer for the FileUpload component.
 */
public class DefaultFileUploadRenderer extends AtomHtmlbRenderer  {
  /**
   * Renders (writes) b to rc.
   * @param b  the component
   * @param rc context to render to
   */
  public void render(Component b, IPageContext rc) {

    if(b instanceof FileUpload) {
      FileUpload fu = (FileUpload)b;
      // Writes a file input; size is always written, while maxlength and accept are written only
      // when set.
      rc.write("<input type=file");
      rc.write(" name=\"");

      String uniqueName = rc.getParamIdForComponent(fu);

      rc.write(uniqueName);
      rc.write("\"");

      rc.write(" size=");
      rc.write(fu.getSize());

      int length = fu.getMaxLength();
      // -1 means no maximum length, so no maxlength attribute is written.
      if(length != -1) {
        rc.write(" maxlength=");
        rc.write(length);
      }

      String accept = fu.getAccept();
      if(accept != null) {
        // accept is written as given, without encoding.
        rc.write(" accept=\"");
        rc.write(accept);
        rc.write("\"");
      }

      rc.write(">");
    }
  }
}
