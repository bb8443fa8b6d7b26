/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.tj.tjaudio.bean;

public class FineColumnSectionBean {
}
