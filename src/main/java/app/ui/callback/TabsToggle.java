/*
 * Lets a caller hide (close) or show a tab bar.
 */
package app.ui.callback;

public interface TabsToggle {
    void close();

    void showTabs();
}
