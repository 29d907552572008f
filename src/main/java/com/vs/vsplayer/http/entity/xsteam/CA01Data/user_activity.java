/*
 * Groups an IP address string, an IpInfoItem, a user agent string, a mac and a serial. They are
 * filled either through setters after the empty constructor or all at once by the five-argument
 * constructor, and toString summarises them.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data;

    public class user_activity {

        public user_activity() {
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public String ipaddress;

        public String getMac() {
            return mac;
        }

        public void setUserAgent(String user_agent) {
            this.user_agent = user_agent;
        }

        public String getUserAgent() {
            return user_agent;
        }

        @Override
        public String toString() {
            // The printed label is UserActivity, and ipapi appears as fr_ipapi without quotes.
            // String concatenation calls IpInfoItem's toString, or prints null when ipapi is
            // unset.
            return "UserActivity{" +
                    "ipaddress='" + ipaddress + '\'' +
                    ", fr_ipapi=" + ipapi +
                    ", user_agent='" + user_agent + '\'' +
                    ", mac='" + mac + '\'' +
                    ", serial='" + serial + '\'' +
                    '}';
        }

        /**
         * Assigns all five fields in one call; the arguments are stored as given, with no null or
         * format checks.
         */
        public user_activity(String ipaddress, IpInfoItem ipapi, String user_agent, String mac, String serial) {
            this.ipaddress = ipaddress;
            this.ipapi = ipapi;
            this.user_agent = user_agent;
            this.mac = mac;
            this.serial = serial;
        }

        public IpInfoItem ipapi;
        public String user_agent;
        public String mac;
        public String serial;

        public IpInfoItem getIpapi() {
            return ipapi;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getSerial() {
            return serial;
        }

        public void setIpapi(IpInfoItem ipapi) {
            this.ipapi = ipapi;
        }
    }
