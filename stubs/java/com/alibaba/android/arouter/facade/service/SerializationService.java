/* Stand-in for ARouter's SerializationService (ARouter is not usable here): a provider type that may be registered; none is by default. */
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Declares none of the JSON conversion methods that ARouter's SerializationService has.
 */
public interface SerializationService extends IProvider {
}
