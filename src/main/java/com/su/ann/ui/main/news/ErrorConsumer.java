/*
 * Error handler shared by every news fetch. It casts whatever the stream reports to a Throwable
 * and logs the message and stack trace under the presenter's tag. The view is not told about the
 * error.
 */
package com.su.ann.ui.main.news;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
  private static final ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    Throwable t = (Throwable) error;
    Log.e(NewsPresenter.TAG, t.getMessage(), t);
  }
}
