/*
 * An empty class with no fields or behaviour of its own.
 */
package com.tj.tjanchorshow.pull.bean;

public class AnchorLineBean {
}
