// Stand-in for skin-support (not served): only the members this app calls.
package skin.support.widget;

/** A view that restyles itself when the skin (light/dark) changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
