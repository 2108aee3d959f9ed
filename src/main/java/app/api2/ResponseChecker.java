package app.api2;

import retrofit2.Response;

import common.ErrorTextProvider;

import xe.n_2;

import zf.g;

/**
 * Turns a Retrofit response into "Success", or throws when the status is not 2xx.
 */
public final class ResponseChecker implements n_2 {

  public static final ResponseChecker instance = new ResponseChecker();

  @Override
  public final Object apply(Object in) {
    final Response response = (Response) in;
    g.l(response, "response");
    if (!response.isSuccessful()) {
      // The status code goes into the message, for example "Bad response from server : 404".
      throw new ErrorTextProvider("Bad response from server : " + response.code(), 3);
    }
    return "Success";
  }

}
