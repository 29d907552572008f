/*
 * Carries a server's address, three ports and protocol, all kept as the Strings the JSON gave.
 * Gson fills the fields by their annotated keys. The constructor and setters let code build or
 * change an instance by hand.
 */
package com.vs.vsplayer.http.entity.xsteam.playerapi;

import com.google.gson.annotations.SerializedName;

public class ServerInfo {
    /**
     * The capitalised field is still filled from the lowercase url key because the annotation, not
     * the field name, decides the key.
     */
    @SerializedName("url")
    public String Url;

    /**
     * Ports stay text, so building an address means parsing them first; a missing key gives null,
     * not 0.
     */
    @SerializedName("port")
    public String port;

    @SerializedName("https_port")
    public String https_port;

    @SerializedName("server_protocol")
    public String server_protocol;

    @SerializedName("rtmp_port")
    public String rtmp_port;

    /**
     * Argument order is url, port, https port, protocol, rtmp port; the port strings share one
     * type, so a swapped pair still compiles.
     */
    public ServerInfo(String url, String port, String httpsPort, String serverProtocol, String rtmpPort) {
        this.Url = url;
        this.port = port;
        this.https_port = httpsPort;
        this.server_protocol = serverProtocol;
        this.rtmp_port = rtmpPort;
    }

    public String getHttpsPort() {
        return https_port;
    }

    public String getPort() {
        return port;
    }

    public String getRtmpPort() {
        return rtmp_port;
    }

    public String getServerProtocol() {
        return server_protocol;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * Quotes each value, so a missing port shows as port='null' rather than being left out.
     */
    @Override
    public String toString() {
        return "ServerInfo{" +
                "Url='" + Url + '\'' +
                ", port='" + port + '\'' +
                ", https_port='" + https_port + '\'' +
                ", server_protocol='" + server_protocol + '\'' +
                ", rtmp_port='" + rtmp_port + '\'' +
                '}';
    }
    public void setHttpsPort(String httpsPort) {
        this.https_port = httpsPort;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setRtmpPort(String rtmpPort) {
        this.rtmp_port = rtmpPort;
    }

    public void setServerProtocol(String serverProtocol) {
        this.server_protocol = serverProtocol;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
