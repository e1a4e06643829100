/*
 * Fills ChessDetailsActivity's presenter field from a Dagger provider. This happens either through
 * injectMembers, which rejects a null target, or through the static single-field method. The
 * package-private field is reachable because this class sits in the same package.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import com.evvirio.secretarylibrary.mvp.presenter.ChessDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 博弈类详情
 */
public final class ChessDetailsActivity_MembersInjector implements MembersInjector<ChessDetailsActivity> {
  private final Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider;


  public ChessDetailsActivity_MembersInjector(Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider ) {
    this.chessDetailsActivityPresenterProvider = chessDetailsActivityPresenterProvider;

  }

  public static MembersInjector<ChessDetailsActivity> create(Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider) {
    return new ChessDetailsActivity_MembersInjector(chessDetailsActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ChessDetailsActivity instance) {
    // The null check comes before get(), so a null target never reaches the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chessDetailsActivityPresenter = chessDetailsActivityPresenterProvider.get();
  }

  public static void injectChessDetailsActivityPresenter(ChessDetailsActivity instance,
      Provider<ChessDetailsActivityPresenter> chessDetailsActivityPresenterProvider) {
    instance.chessDetailsActivityPresenter = chessDetailsActivityPresenterProvider.get();
  }
}
