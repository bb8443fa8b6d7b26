/* Stand-in for the ConvenientBanner 2.0.x library (not served here): told the list position of a clicked banner page. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
