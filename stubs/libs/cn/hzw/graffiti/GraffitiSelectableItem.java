// Stand-in for Graffiti 4.x's GraffitiSelectableItem (cn.hzw.graffiti is served by no registry here): the item
// type of GraffitiListener.onSelectedItem. This stand-in draws strokes only, so no item is ever selectable.
package cn.hzw.graffiti;

public interface GraffitiSelectableItem {
}
