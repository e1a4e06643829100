package com.example.xsl.corelibrary.mvp.presenter;

/**
 * Marker of the presenters.
 */
public interface BasePresenter {
}
