package com.torvevo.xuyong.ui.find.bean;

import com.torvevo.xuyong.bean.KeyWord;

import org.xutils.db.annotation.Table;

/**
 * A word of the service search history, kept apart from the general one.
 */
@Table(name = "service_keyword")
public class ServiceKeyWord extends KeyWord {
}
