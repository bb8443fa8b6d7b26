/* Stand-in for the Android-skin-support 4.0.x library (not served here): the AppCompat view inflater
 * added to SkinCompatManager. The stand-in installs no inflater factory, so it only marks the
 * AppCompat views as wanted. */
package skin.support.app;

/**
 * Has an empty body here, whereas the library's class implements createView to build its skinnable
 * views.
 */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {
}
