/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tj.tjhuodong.bean;

public class JoinList1Bean {
}
