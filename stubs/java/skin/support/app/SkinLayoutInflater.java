/* Stand-in for the Android-skin-support 4.0.x library (not served here): the type of the view
 * inflaters handed to SkinCompatManager.addInflater. The stand-in installs no inflater factory, so
 * the manager only keeps them. */
package skin.support.app;

/**
 * Declares no methods here, whereas the library's interface declares createView(Context, String,
 * AttributeSet).
 */
public interface SkinLayoutInflater {
}
