/*
 * Groups the outgoing signaling payloads as static nested classes whose fields Gson maps to JSON
 * keys through @SerializedName. Every nested class except Sdp extends BaseData, so its JSON also
 * carries the inherited type and tx keys next to its own fields. Sdp is not a message by itself;
 * it is nested as an object under the sdp key of PubSub. A payload is filled through its setters
 * before serialization, and nothing here validates or defaults the values.
 */
package com.lorsatro.sdk.sing.signal.data;

import com.google.gson.annotations.SerializedName;

/**
 * Holds no state of its own and only scopes the nested payload classes.
 */
public class SingSignalRequestData {

  /**
   * The key names candidate, sdpMid and sdpMLineIndex match the fields of a WebRTC ICE candidate,
   * with an msid key added beside them.
   */
  public static class Candidate extends BaseData {

    @SerializedName("candidate")
    private String candidate;

    @SerializedName("msid")
    private String msid;

    @SerializedName("sdpMLineIndex")
    private int sdpMLineIndex;

    @SerializedName("sdpMid")
    private String sdpMid;

    public String getCandidate() {
      return candidate;
    }

    public String getMsid() {
      return msid;
    }

    public int getSdpMLineIndex() {
      return sdpMLineIndex;
    }

    public String getSdpMid() {
      return sdpMid;
    }

    public void setCandidate(String candidate) {
      this.candidate = candidate;
    }

    public void setMsid(String msid) {
      this.msid = msid;
    }

    public void setSdpMLineIndex(int sdpMLineIndex) {
      this.sdpMLineIndex = sdpMLineIndex;
    }

    public void setSdpMid(String sdpMid) {
      this.sdpMid = sdpMid;
    }
  }

  /**
   * Exposes public fields as well as setters, so the values can be written either way before
   * serialization.
   */
  public static class Credential extends BaseData {

    /**
     * A String rather than a boolean, so whatever text is set goes out unchanged under
     * force_relay.
     */
    @SerializedName("force_relay")
    public String forceRelay;

    /**
     * The Java name and the JSON key differ: setIpv6(true) produces ipv6_disable: true, so this
     * boolean holds the disable flag as it appears on the wire.
     */
    @SerializedName("ipv6_disable")
    public boolean ipv6;

    /**
     * Sent under the JSON key code, not regionCode.
     */
    @SerializedName("code")
    public String regionCode;

    public void setForceRelay(String forceRelay) {
      this.forceRelay = forceRelay;
    }

    public void setIpv6(boolean ipv6) {
      this.ipv6 = ipv6;
    }

    public void setRegionCode(String regionCode) {
      this.regionCode = regionCode;
    }

    @Override
    public String toString() {
      // Uses short labels, one per line; with nothing set it yields the three lines code: null,
      // fr: null and ipv6: false.
      return "code: " + regionCode + "\n" + "fr: " + forceRelay + "\n" + "ipv6: " + ipv6;
    }
  }

  /**
   * Serializes as msid plus a nested object, e.g. {"msid":..., "sdp":{"sdp":..., "type":...},
   * "type":..., "tx":...}; the inner type belongs to Sdp and is separate from the message type
   * inherited from BaseData.
   */
  public static class PubSub extends BaseData {

    @SerializedName("msid")
    private String msid;

    @SerializedName("sdp")
    private Sdp sdp;

    public String getMsid() {
      return msid;
    }

    public Sdp getSdp() {
      return sdp;
    }

    public void setMsid(String msid) {
      this.msid = msid;
    }

    public void setSdp(Sdp sdp) {
      this.sdp = sdp;
    }
  }

  public static class Service extends BaseData {

    @SerializedName("live_id")
    private String live_id;

    @SerializedName("room_token")
    private String room_token;

    @SerializedName("service_cmd")
    private String service_cmd;

    @SerializedName("service_name")
    private String service_name;

    public String getLiveId() {
      return live_id;
    }

    public String getRoomToken() {
      return room_token;
    }

    public String getServiceCmd() {
      return service_cmd;
    }

    public String getServiceName() {
      return service_name;
    }

    public void setLiveId(String live_id) {
      this.live_id = live_id;
    }

    public void setRoomToken(String room_token) {
      this.room_token = room_token;
    }

    public void setServiceCmd(String service_cmd) {
      this.service_cmd = service_cmd;
    }

    public void setServiceName(String service_name) {
      this.service_name = service_name;
    }
  }

  /**
   * Carries both gfi and msid, whereas Exit carries only gfi.
   */
  public static class Leave extends BaseData {

    @SerializedName("gfi")
    private String gfi;

    @SerializedName("msid")
    private String msid;

    public String getGfi() {
      return gfi;
    }

    public String getMsid() {
      return msid;
    }

    public void setGfi(String gfi) {
      this.gfi = gfi;
    }

    public void setMsid(String msid) {
      this.msid = msid;
    }
  }

  public static class IceGatheringComplete extends BaseData {

    /**
     * Primitive boolean, so it is sent as false until setCompleted(true) is called.
     */
    @SerializedName("completed")
    private boolean completed;

    @SerializedName("msid")
    private String msid;

    public String getMsid() {
      return msid;
    }

    public boolean isCompleted() {
      return completed;
    }

    public void setCompleted(boolean completed) {
      this.completed = completed;
    }

    public void setMsid(String msid) {
      this.msid = msid;
    }
  }

  public static class Exit extends BaseData {

    @SerializedName("gfi")
    private String gfi;

    public String getGfi() {
      return gfi;
    }

    public void setGfi(String gfi) {
      this.gfi = gfi;
    }
  }

  /**
   * Adds no fields, so its JSON holds only the type and tx keys inherited from BaseData.
   */
  public static class KeepAlive extends BaseData { }

  /**
   * Carries only msid beyond the BaseData keys.
   */
  public static class Unpub extends BaseData {

    @SerializedName("msid")
    private String msid;

    public String getMsid() {
      return msid;
    }

    public void setMsid(String msid) {
      this.msid = msid;
    }
  }

  /**
   * Shares the cmd, from and to keys with Message but has no payload.
   */
  public static class Mute extends BaseData {

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    public String getCmd() {
      return cmd;
    }

    public String getFrom() {
      return from;
    }

    public String getTo() {
      return to;
    }

    public void setCmd(String cmd) {
      this.cmd = cmd;
    }

    public void setFrom(String from) {
      this.from = from;
    }

    public void setTo(String to) {
      this.to = to;
    }
  }

  public static class Message extends BaseData {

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

    public void setCmd(String cmd) {
      this.cmd = cmd;
    }

    public void setFrom(String from) {
      this.from = from;
    }

    public void setPayload(String payload) {
      this.payload = payload;
    }

    public void setTo(String to) {
      this.to = to;
    }
  }

  /**
   * Carries cmd and payload without the from and to keys that Message has.
   */
  public static class Room extends BaseData {

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("payload")
    private String payload;

    public String getCmd() {
      return cmd;
    }

    public String getPayload() {
      return payload;
    }

    public void setCmd(String cmd) {
      this.cmd = cmd;
    }

    public void setPayload(String payload) {
      this.payload = payload;
    }
  }

  /**
   * Does not extend BaseData, so it has no tx and its type key is its own, distinct from the
   * enclosing message's type.
   */
  public static class Sdp {

    // Session description.
    @SerializedName("sdp")
    private String sdpDescription;

    @SerializedName("type")
    private String type;

    public String getSdpDescription() {
      return sdpDescription;
    }

    public String getType() {
      return type;
    }

    public void setSdpDescription(String sdpDescription) {
      this.sdpDescription = sdpDescription;
    }

    public void setType(String type) {
      this.type = type;
    }
  }

  /**
   * Pairs cmd with ogfi; the same ogfi key also appears in EnterPub.
   */
  public static class Moved extends BaseData {

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("ogfi")
    private String ogfi;

    public String getCmd() {
      return cmd;
    }

    public String getOgfi() {
      return ogfi;
    }

    public void setCmd(String cmd) {
      this.cmd = cmd;
    }

    public void setOgfi(String ogfi) {
      this.ogfi = ogfi;
    }
  }

  /**
   * Differs from EnterPub only in having gfi where EnterPub has etype and ogfi; person and pt are
   * common to both.
   */
  public static class EnterSub extends BaseData {
    @SerializedName("gfi")
    private String gfi;

    @SerializedName("person")
    private String person;

    @SerializedName("pt")
    private String pt;

    public String getGfi() {
      return gfi;
    }

    public String getPerson() {
      return person;
    }

    public String getPt() {
      return pt;
    }

    public void setGfi(String gfi) {
      this.gfi = gfi;
    }

    public void setPerson(String person) {
      this.person = person;
    }

    public void setPt(String pt) {
      this.pt = pt;
    }
  }

  public static class EnterPub extends BaseData {
    @SerializedName("etype")
    private String etype;

    @SerializedName("ogfi")
    private String ogfi;

    @SerializedName("person")
    private String person;

    @SerializedName("pt")
    private String pt;

    public String getEtype() {
      return etype;
    }

    public String getOgfi() {
      return ogfi;
    }

    public String getPerson() {
      return person;
    }

    public String getPt() {
      return pt;
    }

    public void setEtype(String etype) {
      this.etype = etype;
    }

    public void setOgfi(String ogfi) {
      this.ogfi = ogfi;
    }

    public void setPerson(String person) {
      this.person = person;
    }

    public void setPt(String pt) {
      this.pt = pt;
    }
  }

  /**
   * Supplies the type and tx keys to every payload that extends it; Gson includes superclass
   * fields when serializing a subclass, so the payloads need not repeat them.
   */
  public static class BaseData {
    /**
     * A free String rather than SingSignalMessageType, so any text set here is sent as is.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("tx")
    private String tx;

    public String getTx() {
      return tx;
    }

    public String getType() {
      return type;
    }

    public void setTx(String tx) {
      this.tx = tx;
    }

    public void setType(String type) {
      this.type = type;
    }
  }
}
