/* Stand-in for the Android-skin-support 4.0.x library (not served here): the Material view inflater
 * added to SkinCompatManager. The stand-in installs no inflater factory, so it only marks the
 * Material views as wanted. */
package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

/**
 * Has an empty body here, whereas the library's class implements createView.
 */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
