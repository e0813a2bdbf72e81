// Stand-in for the B4A runtime's LayoutValues; nothing calls a member of it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
