package menu;

// Stand-in (stubs/): appcompat's menu item in its cascading popup.
public class MenuView {
}
