/* Stand-in for the ConvenientBanner 2.0.x library (not served here): makes one Holder per banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {

    VH createHolder();
}
