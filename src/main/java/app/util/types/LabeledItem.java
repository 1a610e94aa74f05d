/*
 * An item that exposes a title string and a subtitle string.
 */
package app.util.types;

public interface LabeledItem<T> extends ItemBase {
    String getSubtitle();

    String getTitle();
}
