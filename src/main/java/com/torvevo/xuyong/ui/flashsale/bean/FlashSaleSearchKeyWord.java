package com.torvevo.xuyong.ui.flashsale.bean;

import com.torvevo.xuyong.bean.KeyWord;

import org.xutils.db.annotation.Table;

/**
 * A word of the flash-sale search history, kept apart from the general one.
 */
@Table(name = "flashsale_keyword")
public class FlashSaleSearchKeyWord extends KeyWord {
}
