/*
 * Marker interface that adds no members to ClickTarget.
 */
package app.ui.list;

import app.dispatch2.ClickTarget;

public interface ItemLayoutSpec extends ClickTarget {
}
