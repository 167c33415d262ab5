package com.telrazo.basemvplib.impl;

/**
 * A screen a presenter is attached to.
 */
public interface IView {
}
