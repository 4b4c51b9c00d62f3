// Stand-in (stubs/): appcompat's menu item in its cascading popup.
package menu;

public class MenuView {
}
