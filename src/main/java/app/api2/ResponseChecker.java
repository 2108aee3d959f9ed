/*
 * Checks a Retrofit Response and either emits the string "Success" or throws, turning any status
 * outside 200 to 299 into a stream error.
 */
package app.api2;

import retrofit2.Response;

import common.ErrorTextProvider;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseChecker implements Function {

  public static final ResponseChecker instance = new ResponseChecker();

  @Override
  public final Object apply(Object in) {
    final Response response = (Response) in;
    Intrinsics.checkNotNullParameter(response, "response");
    if (!response.isSuccessful()) {
      // The message carries the status code; for example, a 404 reply gives "Bad response from
      // server : 404". The 3 is passed through as given.
      throw new ErrorTextProvider("Bad response from server : " + response.code(), 3);
    }
    return "Success";
  }

}
