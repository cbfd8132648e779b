/*
 * Models the incoming signaling messages that Gson builds from JSON, one static nested class per
 * message shape, with each field bound to its key by @SerializedName. The nested classes have no
 * setters and get their values from Gson, which fills fields by reflection. The outer class holds
 * only the type key, so parsing any message into it yields just that key, since Gson skips keys
 * with no matching field. The nested classes are separate types and extend neither the outer class
 * nor one another.
 */
package com.lorsatro.sdk.sing.signal.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingSignalResponseData {

  /**
   * Holds the session description as a flat sdp string with a sibling type key, unlike the request
   * side, where it sits inside a nested Sdp object.
   */
  public static class Answer {

    @SerializedName("msid")
    private String msid;

    @SerializedName("sdp")
    private String sdp;

    @SerializedName("type")
    private String type;

    public String getMsid() {
      return msid;
    }

    public String getSdp() {
      return sdp;
    }

    public String getType() {
      return type;
    }
  }

  /**
   * Uses id and label keys where the outgoing Candidate uses sdpMid and sdpMLineIndex.
   */
  public static class Candidate {

    @SerializedName("msid")
    private String msid;

    @SerializedName("id")
    private String id;

    /**
     * Primitive int, so it reads 0 when the key is absent from the JSON.
     */
    @SerializedName("label")
    private int label;

    @SerializedName("candidate")
    private String candidate;

    public String getCandidate() {
      return candidate;
    }

    public String getId() {
      return id;
    }

    public int getLabel() {
      return label;
    }

    public String getMsid() {
      return msid;
    }

    @Override
    public String toString() {
      // Quotes string fields in single quotes and leaves label bare, e.g. Candidate{msid='null',
      // id='null', label=0, candidate='null'} for an empty object, because string concatenation
      // prints null as the text null.
      return "Candidate{"
          + "msid='"
          + msid
          + '\''
          + ", id='"
          + id
          + '\''
          + ", label="
          + label
          + ", candidate='"
          + candidate
          + '\''
          + '}';
    }
  }

  /**
   * Carries gfi, msid and ogfi together; the request-side enter payloads use the same gfi and ogfi
   * keys.
   */
  public static class Enter {

    @SerializedName("gfi")
    private String gfi;

    @SerializedName("msid")
    private String msid;

    @SerializedName("ogfi")
    private String ogfi;

    public String getGfi() {
      return gfi;
    }

    public String getMsid() {
      return msid;
    }

    public String getOgfi() {
      return ogfi;
    }
  }

  public static class EnterResponse {

    /**
     * Kept as a raw string; nothing in this class parses it further.
     */
    @SerializedName("response")
    private String response;

    public String getResponse() {
      return response;
    }
  }

  public static class Event {

    @SerializedName("case")
    private String eventCase;

    @SerializedName("msid")
    private String msid;

    @SerializedName("response")
    private String response;

    public String getEventCase() {
      return eventCase;
    }

    public String getMsid() {
      return msid;
    }

    public String getResponse() {
      return response;
    }

    @Override
    public String toString() {
      return "Event{"
          + "eventCase='"
          + eventCase
          + '\''
          + ", msid='"
          + msid
          + '\''
          + ", response='"
          + response
          + '\''
          + '}';
    }
  }

  /**
   * Reads only the tag key.
   */
  public static class Exit {

    @SerializedName("tag")
    private String tag;

    public String getTag() {
      return tag;
    }
  }

  /**
   * Its fields are public as well as having getters, and the response key is read as a plain
   * String.
   */
  public static class IceServer {

    @SerializedName("response")
    public String response;

    @SerializedName("status")
    public String status;

    public String getResponse() {
      return response;
    }

    public String getStatus() {
      return status;
    }

    /**
     * Not the type of any field in IceServer; it is a standalone shape holding credential, urls
     * and username.
     */
    public static class Response {

      @SerializedName("credential")
      public String credential;

      /**
       * A JSON array of strings; it stays null, not empty, when the key is absent.
       */
      @SerializedName("urls")
      public List<String> urls;

      @SerializedName("username")
      public String username;

      public String getCredential() {
        return credential;
      }

      public List<String> getUrls() {
        return urls;
      }

      public String getUsername() {
        return username;
      }
    }
  }

  /**
   * Has the same four keys as the outgoing Message, but only with getters.
   */
  public static class Msg {

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("from")
    private String from;

    @SerializedName("payload")
    private String payload;

    @SerializedName("to")
    private String to;

    public String getCmd() {
      return cmd;
    }

    public String getFrom() {
      return from;
    }

    public String getPayload() {
      return payload;
    }

    public String getTo() {
      return to;
    }
  }

  /**
   * Same keys as Answer plus gfi.
   */
  public static class Offer {

    @SerializedName("gfi")
    private String gfi;

    @SerializedName("msid")
    private String msid;

    @SerializedName("sdp")
    private String sdp;

    @SerializedName("type")
    private String type;

    public String getGfi() {
      return gfi;
    }

    public String getMsid() {
      return msid;
    }

    public String getSdp() {
      return sdp;
    }

    public String getType() {
      return type;
    }
  }

  /**
   * Reads only the msg key.
   */
  public static class Oop {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
      return msg;
    }
  }

  public static class Op {

    /**
     * Plain string constants named for op message kinds; msg is an ordinary String and is not
     * limited to these values.
     */
    public static final String OP_MSG_DESTROY = "destroy";
    public static final String OP_MSG_PUB = "pub";
    public static final String OP_MSG_CONNECTED = "connected";
    public static final String OP_MSG_DISCONNECTED = "disconnected";
    public static final String OP_MSG_MOVING = "moving";
    public static final String OP_MSG_MUTE = "mute";
    public static final String OP_MSG_UNMUTE = "unmute";
    public static final String OP_MSG_UNPUB = "unpub";
    public static final String OP_MSG_GUEST = "guest";
    public static final String OP_MSG_LISTENER = "listener";

    @SerializedName("msg")
    private String msg;

    @SerializedName("tag")
    private String tag;

    @SerializedName("payload")
    private String payload;

    @SerializedName("msid")
    private String msid;

    @SerializedName("gfi")
    private String gfi;

    @SerializedName("to")
    private String to;

    public String getGfi() {
      return gfi;
    }

    public String getMsg() {
      return msg;
    }

    public String getMsid() {
      return msid;
    }

    public String getPayload() {
      return payload;
    }

    public String getTag() {
      return tag;
    }

    public String getTo() {
      return to;
    }

    @Override
    public String toString() {
      // Lists msg, tag, msid, gfi and to, but leaves out payload.
      return "Op{"
          + "msg='"
          + msg
          + '\''
          + ", tag='"
          + tag
          + '\''
          + ", msid='"
          + msid
          + '\''
          + ", gfi='"
          + gfi
          + '\''
          + ", to='"
          + to
          + '\''
          + '}';
    }

    /**
     * Not the type of any field in Op; a standalone shape with id, mute, nickname and profile.
     */
    public static class GuestInfo {

      @SerializedName("id")
      private String id;

      @SerializedName("mute")
      private boolean mute;

      @SerializedName("nickname")
      private String nickname;

      @SerializedName("profile")
      private String profile;

      public String getId() {
        return id;
      }

      public String getNickname() {
        return nickname;
      }

      public String getProfile() {
        return profile;
      }

      public boolean isMute() {
        return mute;
      }

      @Override
      public String toString() {
        return "Guest{"
            + "mute="
            + mute
            + ", id='"
            + id
            + '\''
            + ", nickname='"
            + nickname
            + '\''
            + ", profile='"
            + profile
            + '\''
            + '}';
      }
    }
  }

  /**
   * Of its seven fields only result has a getter; Gson still fills the others from JSON, but
   * nothing outside the class can read them.
   */
  public static class Room {

    @SerializedName("msg")
    private String msg;

    @SerializedName("payload")
    private String payload;

    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("result")
    private List<Result> result;

    @SerializedName("status")
    private String status;

    @SerializedName("tag")
    private String tag;

    @SerializedName("tx")
    private String tx;

    @SerializedName("v")
    private String v;

    public List<Result> getResult() {
      return result;
    }

    /**
     * The user_id key maps to userId; mute is a primitive boolean and reads false when the key is
     * absent.
     */
    public static class Result {

      @SerializedName("gfi")
      private String gfi;

      @SerializedName("mute")
      private boolean mute;

      @SerializedName("nickname")
      private String nickname;

      @SerializedName("user_id")
      private String userId;

      public String getGfi() {
        return gfi;
      }

      public String getNickname() {
        return nickname;
      }

      public String getUserId() {
        return userId;
      }

      public boolean isMute() {
        return mute;
      }

      @Override
      public String toString() {
        // Prints userId first, which is not the order in which the fields are declared.
        return "Result{"
            + "userId='"
            + userId
            + '\''
            + ", gfi='"
            + gfi
            + '\''
            + ", mute="
            + mute
            + ", nickname='"
            + nickname
            + '\''
            + '}';
      }
    }
  }

  public static class RoomResponse {

    @SerializedName("response")
    private String response;

    public String getResponse() {
      return response;
    }
  }

  /**
   * status is text, while status_code is an int that reads 0 when the key is missing.
   */
  public static class Service {

    @SerializedName("status")
    private String status;

    @SerializedName("status_code")
    private int statusCode;

    public String getStatus() {
      return status;
    }

    public int getStatusCode() {
      return statusCode;
    }
  }

  public static class Unpub {

    @SerializedName("msid")
    private String msid;

    /**
     * An int here, unlike the String status in Service and IceServer, so a quoted non-numeric
     * value would not fit it.
     */
    @SerializedName("status")
    private int status;

    public String getMsid() {
      return msid;
    }

    public int getStatus() {
      return status;
    }
  }

  /**
   * Read as a raw String, not as SingSignalMessageType.
   */
  @SerializedName("type")
  private String type;

  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    // Shows only type, e.g. SingSignalResponseData{type='null'} when the key was absent.
    return "SingSignalResponseData{" + "type='" + type + '\'' + '}';
  }
}
