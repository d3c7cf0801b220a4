/*
 * Static helpers that call the member, facility and image endpoints of the Diablo web service.
 * Each builds its URL from DiabloService.get().getServiceURL() plus a "/v1/..." path, puts the
 * arguments into a JSON body and hands it to makeRequest with an HTTP verb. Most calls discard the
 * response. findContacts, updateGolfer and uploadPhoto parse it into model objects. JSON failures
 * are logged or passed to Assert.exception rather than thrown. syncGolferPhotos does its downloads
 * on its own thread, and uploadPhoto stages the bitmap in a temporary file that it deletes
 * afterwards.
 */
package com.obrebex.ghin.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.JSONUtil;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.ContactInfo;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiabloUserService {
	
	private static final String TAG = "DiabloUserService";
	
	/**
	 * The Assert rejects a null user or a facility ID of 0 before any request is built.
	 * JSONUtil.put sits outside a try block, so it raises no checked JSONException. This posts to
	 * "/favorite" with key "favorite", while removeFavorite uses "/favorites" with key
	 * "facilityID". The request status goes back to the caller.
	 */
	public static DiabloServiceStatus addFavorite(User golfer, int facilityID) {
		Assert.isTrue(golfer != null && facilityID != 0);
		
		JSONObject json = new JSONObject();
		JSONUtil.put(json, "favorite", facilityID);
		
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" +golfer.getMemberID() + "/favorite";
		return DiabloService.get().makeRequest(urlString, "POST", json);
	}
	
	/**
	 * Fire-and-forget: the server's answer is ignored. user must be non-null, because its member
	 * ID is read first. The body key is "friendScreenName", while removeFriend sends "screenName".
	 */
	public static void addFriend(User user, String screenName) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/friend";
		JSONObject json = new JSONObject();
		try {
			json.put("friendScreenName", screenName);
			DiabloService.get().makeRequest(urlString, "POST", json);
		} catch(JSONException e) {
			Logger.LogStacktrace(e);
		}
	}
	
	/**
	 * Sends every contact as a name-to-address map and turns the server's "friends" array into
	 * Golfer objects. Contacts that share a name overwrite one another in the map, so only the
	 * last one is sent. Returns null, not an empty list, when nothing matched or the reply could
	 * not be parsed. For example, if two contacts are sent and one match comes back, the result is
	 * a one-element list.
	 */
	public static List<Golfer> findContacts(User user, List<ContactInfo> contacts) {
		List<Golfer> golfers = new ArrayList<Golfer>();
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/contacts";
		JSONObject json = new JSONObject();
		try {
			JSONObject friendInfo = new JSONObject();
			for(ContactInfo contact : contacts) {
				friendInfo.put(contact.name, contact.getAddressJson());
			}
			json.put("friendInfo", friendInfo);
			json.put("contactType", "addressbook");
			DiabloServiceResponse<String> response = DiabloService.get().makeRequest(urlString, "POST", json);
			
			JSONObject resultJson = new JSONObject(response.getResult());
			if(resultJson.has("friends")) {
				JSONArray friendsArray = resultJson.getJSONArray("friends");
				for(int i=0;i<friendsArray.length();i++) {
					JSONObject friend = friendsArray.getJSONObject(i);
					Golfer n = (Golfer) Model.fromJSON(Golfer.class, friend);
					// The server's phoneSearch value, when present, becomes the golfer's phone
					// number.
					if(friend.has("phoneSearch")) {
						n.setPhoneNumber(friend.getString("phoneSearch"));
					}
					golfers.add(n);
				}
			}
		} catch(JSONException e) {
			Logger.LogStacktrace(e);
		}
		return golfers.size() > 0 ? golfers : null;
	}
	
	/**
	 * An empty list sends no request at all. favorites must be non-null, since its size is read
	 * before anything else.
	 */
	public static void migrateFavorites(Integer userID, List<Integer> favorites) {
		Logger.LogError(TAG, "Migrating favorites to the database");
		if(favorites.size() > 0) {
			String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + userID + "/migrateFavorites"; 
			JSONObject json = new JSONObject();
			try {
				JSONArray favoritesJSON = new JSONArray();
				for(Integer favoriteID : favorites) {
					favoritesJSON.put(favoriteID);
				}
				json.put("favorites", favoritesJSON);
				DiabloService.get().makeRequest(urlString, "POST", json);
			} catch(JSONException e) {
				Logger.LogStacktrace(e);
			}
		}
	}
	
	/**
	 * Returns silently when golfer or facID is null. The three ratings are sent as given, with no
	 * range check here.
	 */
	public static void postReview(User golfer, String facID, int facilityRating, int courseRating,
			int valueRating, String review) {
		if(golfer == null || facID == null) {
			return;
		}
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + golfer.getMemberID() + "/review";
		JSONObject json = new JSONObject();
		try {
			json.put("facilityID", facID);
			json.put("facilityRating", facilityRating);
			json.put("courseRating", courseRating);
			json.put("valueRating", valueRating);
			json.put("review", review);
			DiabloService.get().makeRequest(urlString, "POST", json);
		} catch (JSONException e) {
			Assert.exception(e);
		}
	}
	
	/**
	 * The single score is wrapped in a one-element array under "scores" and sent with PUT.
	 * golferID is placed directly in the path rather than read from a User.
	 */
	public static DiabloServiceStatus putSingleScore(Score score, int golferID) {
		JSONArray scores = new JSONArray();
		scores.put(score.toJSON());
		
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + golferID + "/scores";
		JSONObject json = new JSONObject();
		try {
			json.put("scores", scores);
		} catch(JSONException e) {
			Assert.exception(e);
		}
		
		return DiabloService.get().makeRequest(urlString, "PUT", json);
	}

    public static DiabloServiceStatus removeFavorite(User user, int facilityID) {
    	Assert.isTrue(user != null && facilityID != 0);
    	
    	JSONObject json = new JSONObject();
		JSONUtil.put(json, "facilityID", facilityID);
		
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/favorites";
		return DiabloService.get().makeRequest(urlString, "DELETE", json);
    }
	
	/**
	 * Uses DELETE on the same "/friend" path that addFriend posts to.
	 */
	public static void removeFriend(User user, String screenName) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/friend";
		JSONObject json = new JSONObject();
		try {
			json.put("screenName", screenName);
			DiabloService.get().makeRequest(urlString, "DELETE", json);
		} catch(JSONException e) {
			Assert.exception(e);
		}
	}
	
	/**
	 * Returns true as soon as the DELETE has been sent, whatever the server replies. It returns
	 * false only for a null golfer or a JSON failure.
	 */
	public static boolean removeImage(User golfer, String name) {
		if(golfer != null) {
			String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + golfer.getMemberID() + "/images";
			JSONObject json = new JSONObject();
			try {
				json.put("imageName", name);
				DiabloService.get().makeRequest(urlString, "DELETE", json);
				return true;
			} catch(JSONException e) {
				Assert.exception(e);
				return false;
			}
		} else {
			return false;
		} 
	}
	
	public static void removeScore(User golfer, int scoreID) {
		if(golfer != null) {
			String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + golfer.getMemberID() + "/score";
			JSONObject json = new JSONObject();
			try {
				json.put("scoreID", scoreID);
				DiabloService.get().makeRequest(urlString, "DELETE", json);
			} catch(JSONException e) {
				Assert.exception(e);
			}
		}
	}
	
	/**
	 * The URL always carries facility.getId(), even when that is -1.
	 */
	public static void reportIssue(Facility facility, User user, String issue) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/facilities/" +
				facility.getId() + "/reportIssue";
		JSONObject json = new JSONObject();
		String facilityName = null;
		// The facility name is added to the body only when the ID is -1 and a name exists.
		if(facility.getId() == -1 && facility.getName() != null) {
			facilityName = facility.getName();
		}
		try {
			json.put("issue", issue);
			json.put("source", "ANDROID");
			json.put("memberID", user.getMemberID());
			if(facilityName != null) {
				json.put("facilityName", facilityName);
			}
			DiabloService.get().makeRequest(urlString, "POST", json);
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A PUT with a null body; the member ID in the path is the only input.
	 */
	public static void resetBadgeCount(User user) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/resetBadgeCount";
		DiabloService.get().makeRequest(urlString, "PUT", null);
	}
	
	public static void setDefaultProfilePhoto(User user, AssociatedImage image) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" +user.getMemberID() + "/images";
		JSONObject json = new JSONObject();
		try {
			json.put("imageName", image.getName());
			DiabloService.get().makeRequest(urlString, "PATCH", json);
		} catch (JSONException e) {
			Assert.exception(e);
		}
	}

	/**
	 * Returns at once; the downloads run on a new thread. For each image, the thumbnail is fetched
	 * before the full-size file. A null golfer only logs the finish message.
	 */
	public static void syncGolferPhotos(final User golfer, final Context context) { 
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(golfer != null) {
					for(AssociatedImage s : golfer.getImageList()) {
						DiabloImageService.fetchImageFromUrl(s.getThumbPath(), true, context);
						DiabloImageService.fetchImageFromUrl(s.getFullPath(), true, context);
					}
				} 
				Logger.LogInfo(TAG, "Finished Member Image Sync");
			}
		}).start();
	}
	
	public static void tagPhoto(User golfer, int imageID, String facilityID) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + golfer.getMemberID() + "/facility";
		JSONObject json = new JSONObject();
		try {
			json.put("imageID", imageID);
			json.put("facilityID", facilityID);
			DiabloService.get().makeRequest(urlString, "POST", json);
		} catch(JSONException e) {
			Assert.exception(e);
		}
	}
	
	/**
	 * Returns null for a null golfer or on a JSON failure. zip and sex are each left out of the
	 * PATCH when they are empty strings, so getZip and getSex must not return null.
	 */
	public static User updateGolfer(User golfer, String birthday) {
		if(golfer == null) {
			return null;
		}
    	User updatedGolfer = null;
    	JSONObject response = null;
    	String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + golfer.getMemberID();
    	try {
    		JSONObject json = new JSONObject();
    		json.put("email",golfer.getEmail());
    		json.put("firstName", golfer.getFirstName());
    		json.put("lastName", golfer.getLastName());
    		json.put("screenName", golfer.getScreenname());
    		if (!golfer.getZip().contentEquals("")) {
    		      json.put("zip",golfer.getZip());
    	    }
    		if (!golfer.getSex().contentEquals("")) {
    		      json.put("sex",golfer.getSex());
    	    }
    		if (birthday != null && !golfer.getSex().contentEquals("")) {
				json.put("birthday", birthday);
			}
    		DiabloServiceResponse<String> dr = DiabloService.get().makeRequest(urlString, "PATCH", json);

    		response = new JSONObject(dr.getResult());
    		// A server "ERROR" status gives a placeholder User with success "0" rather than null.
    		// Callers can thus tell a server rejection apart from a local failure, which returns
    		// null.
    		if(response.has("status") && response.getString("status").contentEquals("ERROR")) {
    			updatedGolfer = new User();
    			updatedGolfer.setSuccess("0");
    		} else {
    			// Otherwise the reply must hold a "member" object; if it is missing, the catch
    			// returns null.
    			updatedGolfer = (User) Model.fromJSON(User.class, response.getJSONObject("member"));
    		}
    	} catch(JSONException e) {
        	Assert.exception(e);
        	return null;
        }
    	return updatedGolfer;
	}
	
	/**
	 * Saves the bitmap under a random UUID name and sends that file along with the JSON to the
	 * "/images/S3" endpoint. The result is null when the request fails or "uploadResult" is
	 * missing. Each field of uploadResult is copied only if present, so a returned image may be
	 * partly filled.
	 */
	public static AssociatedImage uploadPhoto(Context context, Bitmap bitmap, User user, 
			Facility facility, boolean isDefaultPhoto) {
		String urlString = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/images/S3";
		String tmpName = UUID.randomUUID().toString();
		JSONObject json = new JSONObject();
		AssociatedImage image = null;
		try {
			File file = DiabloImageService.saveBitmap(bitmap, tmpName, context);
			// The default flag travels as 1 or 0, not as a JSON boolean.
			json.put("default", isDefaultPhoto ? 1 : 0);
			if(facility != null) {
				json.put("facility_id", facility.getId());
			}
			DiabloServiceResponse<String> res = DiabloService.get().makeRequest(urlString, "POST", json, false, true, file);
			
			if(res.isSuccess()) {
				JSONObject obj = new JSONObject(res.getResult());
				try {
					JSONObject r = obj.getJSONObject("uploadResult");
					image = new AssociatedImage();
					if(r.has("uploadedFullURL")) {
						Logger.LogInfo(TAG, "Found image: " + r.getString("uploadedFullURL"));
						image.setFullPath(r.getString("uploadedFullURL"));
					}
					if(r.has("uploadedThumbURL")) {
						image.setThumbPath(r.getString("uploadedThumbURL"));
					}
					image.setDefault(isDefaultPhoto);
					if (r.has("imageID")) {
						image.setId(r.getInt("imageID"));
					}
					if (r.has("fileName")) {
						image.setName(r.getString("fileName"));
					}
				} catch(JSONException e) {
					Logger.LogStacktrace(e);
				}
			    // status is read outside the inner try. If it is missing, control jumps to the
			    // outer catch, but an image already built is still returned.
			    Logger.LogInfo(TAG,  "UploadPhoto: " + obj.getString("status"));
			}
		} catch(JSONException e) {
			Assert.exception(e);
		}
		// Reached after both success and failure, so the temporary file is removed either way.
		DiabloImageService.deleteBitmap(context, tmpName);
		return image;
	}
}
