/*
 * Declares the Retrofit endpoints the app calls: backend user, delegate and technician actions,
 * Google Maps web-service lookups, and an FCM send. Retrofit resolves each relative path against
 * its instance's base URL, so a Maps or FCM path reaches that service only when the base URL
 * points there. Most POST methods put every argument, including the session token, in the query
 * string rather than the body. The form, multipart and body methods are the exceptions. Each
 * returned Call does nothing until the caller executes or enqueues it.
 */
package com.vellania.qdha.service;

import com.vellania.qdha.models.items.SendNotificationItem;
import com.vellania.qdha.models.resposes.CitiesResponseModel;
import com.vellania.qdha.models.resposes.GetAllSubServiceResponse;
import com.vellania.qdha.models.resposes.GetBannerResponseModel;
import com.vellania.qdha.models.resposes.GetDirectionsResponse;
import com.vellania.qdha.models.resposes.GetOffersResponse;
import com.vellania.qdha.models.resposes.GetOrdersResponse;
import com.vellania.qdha.models.resposes.GetWishListResponse;
import com.vellania.qdha.models.resposes.LoginResponseModel;
import com.vellania.qdha.models.resposes.NearbyStoreDataModel;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.models.resposes.NotificationResponseModel;
import com.vellania.qdha.models.resposes.PlaceDetailsModel;
import com.vellania.qdha.models.resposes.PlaceGeocodeData;
import com.vellania.qdha.models.resposes.PlaceMapDetailsData;
import com.vellania.qdha.models.resposes.RatingResponseModel;
import com.vellania.qdha.models.resposes.RegisterResponse;
import com.vellania.qdha.models.resposes.SearchDataModel;
import com.vellania.qdha.models.resposes.VerifyResponseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface API {

	/**
	 * Checks the code that sendSms requested. The argument order is phone then country code, the
	 * reverse of sendSms.
	 */
	@POST("users/check-code")
	Call<VerifyResponseModel> verifyCode(@Query("phone") String phone, @Query("country_code") String countryCode,
			@Query("verify_code") String code);

	/**
	 * Java chooses between this overload and the next one by argument types. cancelOrder(token, 5)
	 * goes to users/account/orders/cancel, while cancelOrder(token, "5", reason) goes to
	 * users/orders/cancel.
	 */
	@POST("users/account/orders/cancel")
	Call<NormalResponseModel> cancelOrder(@Query("token") String token, @Query("order_id") int orderId);

	@POST("users/orders/cancel")
	Call<NormalResponseModel> cancelOrder(@Query("token") String token, @Query("order_id") String orderId,
			@Query("reason") String cause);

	@POST("users/update-token")
	Call<NormalResponseModel> updateUserToken(@Query("token") String userToken, @Query("fcm_token") String fcmToken);

	/**
	 * Retrofit URL-encodes each query value and drops a parameter from the URL when its argument
	 * is null.
	 */
	@GET("place/details/json")
	Call<PlaceDetailsModel> getPlaceDetails(@Query("placeid") String placeID, @Query("fields") String fields, @Query("language") String language,
			@Query("key") String keyMap);

	@POST("delegates/myorders")
	Call<GetOrdersResponse> getDelegateOrder(@Query("token") String technicianApiToken, @Query("Language_symbol") String lang);

	@POST("technicans/orders/finish")
	Call<NormalResponseModel> finishOrder(@Query("token") String userToken, @Query("order_id") String orderId);

	@POST("technicans/allorders")
	Call<GetOrdersResponse> getTechnicianNotifications(@Query("token") String apiToken);

	@POST("delegates/account/update-token")
	Call<NormalResponseModel> updateDeliveryToken(@Query("token") String apiToken, @Query("fcm_token") String fcmToken);

	/**
	 * The coordinates travel as strings, so their decimal formatting is up to the caller.
	 */
	@POST("delegates/update-location")
	Call<NormalResponseModel> updateLocation(@Query("token") String apiToken, @Query("lat")String lat, @Query("lng") String lng );

	@GET("geocode/json")
	Call<PlaceGeocodeData> getGeoData(@Query("latlng") String latLng, @Query("language") String language, @Query("key") String keyMap);

	@POST("delegates/finishedorders")
	Call<GetOrdersResponse> getFinishedOrder(@Query("token") String apiToken, @Query("Language_symbol") String language);

	/**
	 * The int radius is sent as its decimal text, and the reply's "results" array fills
	 * NearbyStoreDataModel.
	 */
	@GET("place/nearbysearch/json")
	Call<NearbyStoreDataModel> getNearbyStores(@Query("location") String location, @Query("radius") int radius, @Query("type") String type, @Query("language") String locale, @Query("key") String apiKey);

	/**
	 * Destination comes before origin here, so swapping those two arguments reverses the route.
	 */
	@GET("directions/json")
	Call<GetDirectionsResponse> getDirections(@Query("key") String apiKey, @Query("destination")String destination, @Query("origin") String origin, @Query("mode") String mode);

	@POST("delegates/notifications")
	Call<NotificationResponseModel> getDeliveryNotifications(@Query("token") String token);

	/**
	 * The next method declares the same path. This method parses the reply into
	 * NotificationResponseModel, that one into GetOrdersResponse, and Gson fills only the fields
	 * whose keys match each model.
	 */
	@POST("users/notifications")
	Call<NotificationResponseModel> getNotifications(@Query("token") String token);

    @POST("users/notifications")
    Call<GetOrdersResponse> getUserNotifications(@Query("token") String token);

	@FormUrlEncoded
	@POST("delegates/login")
	Call<LoginResponseModel> technicianLogin(@Query("email") String email, @Field("password") String password);

	@POST("users/logout")
	Call<NormalResponseModel> logout(@Query("token") String token);

	/**
	 * Shares its endpoint with getNearbyStoresWithKeyword, which adds locationbias and reads
	 * "candidates" into SearchDataModel instead of PlaceMapDetailsData.
	 */
	@GET("place/findplacefromtext/json")
	Call<PlaceMapDetailsData> searchOnMap(@Query("inputtype") String inputType, @Query("input") String location, @Query("fields") String fields, @Query("language") String local, @Query("key") String apiKey);

	@POST("delegates/order")
	Call<NormalResponseModel> makeOffer(@Query("token") String apiToken, @Query("order_id") String orderId, @Query("offer") String offer);

	@FormUrlEncoded
	@POST("users/account/update-password")
    Call<NormalResponseModel> updatePassword(@Query("token") String apiToken, @Field("password") String newPass, @Field("confirm_password") String confirm);

	@GET("place/findplacefromtext/json")
	Call<SearchDataModel> getNearbyStoresWithKeyword(@Query("locationbias") String location, @Query("input") String input, @Query("inputtype") String inputType, @Query("fields") String fields, @Query("language") String local, @Query("key") String apiKey);

	@POST("delegates/orders")
	Call<GetOrdersResponse> getNewOrdersForDelegate(@Query("token") String apiToken);

	/**
	 * Same path as getFinishedOrder, but with no Language_symbol parameter.
	 */
	@POST("delegates/finishedorders")
	Call<GetOrdersResponse> getFinishedOrdersForDelegate(@Query("token") String apiToken);

	@POST("users/orders/finished")
	Call<GetOrdersResponse> getFinishedOrdersForUser(@Query("token") String apiToken);

	/**
	 * Takes no arguments, so this POST has an empty body, and the reply's "data" array fills
	 * GetAllSubServiceResponse.
	 */
	@POST("jobs")
	Call<GetAllSubServiceResponse> getAllSubService();

	@POST("users/orders/new")
	Call<GetOrdersResponse> getOrders(@Query("token") String token, @Query("Language_symbol") String language);

	@POST("users/orders/offers")
	Call<GetOffersResponse> getOffers(@Query("token") String token, @Query("order_id") String orderId);

	@POST("users/orders/choose-offer")
	Call<NormalResponseModel> chooseOffers(@Query("token") String token, @Query("order_id") String orderId, @Query("offer_id") String offerID);

	@FormUrlEncoded
	@POST("users/login")
	Call<LoginResponseModel> login(@Query("phone") String phone, @Field("password") String password);

	@POST("banners")
	Call<GetBannerResponseModel> getBanners(@Query("Language_symbol") String language);

	@POST("cities")
	Call<CitiesResponseModel> getCities(@Query("Language_symbol") String locals);

	/**
	 * Same endpoint as getCities, but returned as an RxJava Observable. Retrofit can build this
	 * only when an RxJava2 call adapter factory is registered, and otherwise rejects the method
	 * when it is first invoked.
	 */
	@POST("cities")
	Observable<CitiesResponseModel> getCitiesOne(@Query("Language_symbol") String locales);
	@Multipart
	@POST("users/register")
	Call<RegisterResponse> register(@Part("phone") RequestBody phone, @Part("country_code") RequestBody countryCode,
	                                @Part("email") RequestBody email, @Part("name") RequestBody name, @Part("password")
			                                RequestBody password, @Part("password_confirm") RequestBody passwordConfirm,
	                                @Part("gender") RequestBody gender,
	                                @Part MultipartBody.Part image);

	@POST("users/login_fb")
	Call<LoginResponseModel> loginFaceBook(@Query("email") String email, @Query("fb_id") String fbId);

	@POST("users/wishlist/add")
	Call<NormalResponseModel> addToWishList(@Query("token") String technicianApiToken,
	                                        @Query("technician_id") int technicianId);

	@POST("users/wishlist/delete")
	Call<NormalResponseModel> deleteFromWishList(@Query("token") String technicianApiToken,
	                                             @Query("technician_id") int technicianId);

	@POST("users/wishlist")
	Call<GetWishListResponse> getWishList(@Query("token") String technicianApiToken, @Query("Language_symbol") String language);

	@POST("ratings")
	Call<RatingResponseModel> getRating(@Query("token") String token);

	/**
	 * The rate is sent as an integer's decimal text, while the delegate id is passed as a string.
	 */
	@POST("users/rating/add")
	Call<NormalResponseModel> addRate(@Query("token") String apiToken, @Query("delegate_id") String deligateId, @Query
			("rate") int rate, @Query("message") String message);

	/**
	 * Arguments are positional. The origin pair is latitude then longitude, but the destination
	 * pair is longitude then latitude, so callers must keep this order.
	 */
	@POST("users/orders/add")
	Call<NormalResponseModel> addOrder(
			@Query("token") String userToken,
			@Query("address") String address,
			@Query("details") String details,
			@Query("time") String time,
			@Query("from_lat") String FromLat,
			@Query("from_lng") String FromLng,
			@Query("to_lng") String toLng,
			@Query("to_lat") String toLat,
			@Query("place_id") String placeId,
			@Query("place_name") String placeName,
			@Query("place_image") String placeImage
	);

	/**
	 * Starts phone verification, taking the country code before the phone.
	 */
	@POST("users/sendsms")
	Call<NormalResponseModel> sendSms(@Query("country_code") String countryCode, @Query("phone") String phoneNumber);

	/**
	 * These headers are fixed on the method and sent with every call, and the converter serializes
	 * the body object to JSON.
	 */
	@Headers({"Content-Type:application/json", "Authorization:key=YOUR_FCM_SERVER_KEY"})
	@POST("fcm/send")
	Call<JSONObject> send_notification(
			@Body SendNotificationItem body);

}
