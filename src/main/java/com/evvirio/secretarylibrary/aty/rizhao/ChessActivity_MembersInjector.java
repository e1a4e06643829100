/*
 * Fills the two presenter fields of ChessActivity from Dagger providers. injectMembers sets both
 * fields at once and rejects a null target, while each static method sets one field from a given
 * provider. Plain field assignment works because the fields are package-private and this class
 * shares their package.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.ChessActivityPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ChessDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 博弈类
 */
public final class ChessActivity_MembersInjector implements MembersInjector<ChessActivity> {
  /**
   * The providers are kept and asked again on each injection, instead of a value being captured at
   * construction.
   */
  private final Provider<ChessActivityPresenter> chessActivityPresenterProvider;
  private final Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider;


  public ChessActivity_MembersInjector(Provider<ChessActivityPresenter> chessActivityPresenterProvider, Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider ) {
    this.chessActivityPresenterProvider = chessActivityPresenterProvider;
    this.chessDetailsActivityPresenterProvider = chessDetailsActivityPresenterProvider;

  }

  public static MembersInjector<ChessActivity> create(Provider<ChessActivityPresenter> chessActivityPresenterProvider, Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider) {
    return new ChessActivity_MembersInjector(chessActivityPresenterProvider, chessDetailsActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ChessActivity instance) {
    // Checked first, so neither field is assigned and neither provider is asked on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chessActivityPresenter = chessActivityPresenterProvider.get();
    instance.chessDetailsActivityPresenter = chessDetailsActivityPresenterProvider.get();
  }

  public static void injectChessActivityPresenter(ChessActivity instance,
      Provider<ChessActivityPresenter> chessActivityPresenterProvider) {
    instance.chessActivityPresenter = chessActivityPresenterProvider.get();
  }
  public static void injectChessDetailsActivityPresenter(ChessActivity instance,
                                               Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider) {
    instance.chessDetailsActivityPresenter = chessDetailsActivityPresenterProvider.get();
  }

}
