/*
 * Two outcomes a background task can report: done, or failed.
 */
package com.torvevo.xuyong.utils;

/** The outcome of a background task (the pictures' compression). */
public enum TaskResult {
    OK, FAILED
}
