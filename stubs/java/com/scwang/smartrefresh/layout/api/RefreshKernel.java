/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project:
 * only the members its code calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's kernel.
 */
public interface RefreshKernel {
}
