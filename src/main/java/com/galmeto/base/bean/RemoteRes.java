/*
 * Describes one module's list of remote resources: each ResourceEntity pairs a type and a key with
 * a URL and a last_time stamp. The outer bean holds only the module name and that list. The list
 * stays null until setResource is called, and the getter returns the stored list itself.
 */
package com.galmeto.base.bean;

import java.util.List;

public class RemoteRes {


    /**
     * module : Room
     * resource : [{"resType":"img","resKey":"room_bg1","url":"https://img.example/room_bg1.png","last_time":1528446275},{"resType":"anim","resKey":"ss11","url":"https://img.example/ss11.svga","last_time":1528614133}]
     */

    private String module;
    private List<ResourceEntity> resource;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<ResourceEntity> getResource() {
        return resource;
    }

    public void setResource(List<ResourceEntity> resource) {
        this.resource = resource;
    }

    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing RemoteRes
     * instance, unlike the static nested beans elsewhere in this package.
     */
    public class ResourceEntity {
        /**
         * resType : img
         * resKey : room_bg1
         * url : https://img.example/room_bg1.png
         * last_time : 1528446275
         */

        private String resType;
        private String resKey;
        private String url;
        /**
         * A long, so large timestamp values fit without int overflow.
         */
        private long last_time;

        public long getLast_time() {
            return last_time;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public String getResKey() {
            return resKey;
        }

        public void setResKey(String resKey) {
            this.resKey = resKey;
        }

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
