package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class of all components that hold other components.
 * <p>
 * The children are kept in the order they were added, in the protected list {@link #elements}.
 * Raw HTML text is held as an {@link HTMLFragment} child, so it renders in place between the
 * other children.
 */
public abstract class Container extends Component {

  /**
   * The child components, in the order they were added. Subclasses may add to it directly, for
   * example to wrap a component before storing it.
   */
  protected ArrayList elements = new ArrayList();

  /**
   * Default constructor.
   */
  public Container() {
  }

  /**
   * Creates a container with the given id.
   *
   * @param id - the identifier of the container
   */
  public Container(String id) {
    super(id);
  }

  /**
   * Adds a component at the end of this container and makes this container its parent. A
   * component that belonged to another container is removed from that one first.
   *
   * @param component - the component to add
   * @return the component that was added
   */
  public Component addComponent(Component component) {
    // Adding a component that is already in this container briefly lists it twice. setParent then
    // removes the first entry, so the component moves to the end.
    elements.add(component);
    // The parent link is set after the component joins the list; setParent detaches it from its
    // previous container.
    component.setParent(this);
    return component;
  }

  /**
   * Removes a component from this container. Its parent link is cleared when it pointed here.
   *
   * @param component - the component to remove
   */
  public void removeComponent(Component component) {
    // Only the first equal entry is removed. A component that is not in the list is ignored, and
    // so is null.
    elements.remove(component);
    // The field is cleared directly: setParent would call back into removeComponent.
    if (component != null && component.parent == this) {
      component.parent = null;
    }
  }

  /**
   * Adds raw HTML text as the next child of this container.
   *
   * @param text - HTML text written unchanged when the container is rendered
   */
  public void addRawText(String text) {
    // The fragment is a child like any other, so the text renders at this position among the
    // children.
    addComponent(new HTMLFragment(text));
  }

  /**
   * Adds plain text as the next child of this container. Unlike raw text it is encoded when
   * rendered, as a TextView.
   *
   * @param text - the text to show
   */
  public void addText(String text) {
    addComponent(new TextView(text));
  }

  /**
   * Returns an iterator over the child components, in the order they were added.
   */
  public Iterator iterator() {
    // This iterator is live. Adding or removing children while iterating throws
    // ConcurrentModificationException.
    return elements.iterator();
  }

  /**
   * Returns the number of child components.
   */
  public int getChildCount() {
    return elements.size();
  }

  /**
   * Calls preRender on every child, so nested components (and the composition of composite
   * components) are prepared before the page is rendered.
   *
   * @param pc
   *            current page context
   */
  public void preRender(IPageContext pc) {
    Iterator it = iterator();
    while (it.hasNext()) {
      Object child = it.next();
      // RasterLayout lists the components of its items, which may be null.
      if (child instanceof Component) {
        ((Component) child).preRender(pc);
      }
    }
  }
}
