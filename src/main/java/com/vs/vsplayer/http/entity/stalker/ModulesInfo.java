/*
 * Groups module-name lists (all, disabled, restricted, switchable) with a template name and two
 * launcher URLs, as public fields plus getters and setters over the same storage. Nothing here
 * checks that the disabled, restricted or switchable names also appear in all_modules, and each
 * list is null until set.
 */
package com.vs.vsplayer.http.entity.stalker;

import java.util.List;

public class ModulesInfo {
    /**
     * Lists are stored by reference: the setters keep the caller's list and the getters return it,
     * so changing that list after a set also changes what this object reports.
     */
    public List<String> restricted_modules;
    public List<String> switchable_modules;
    public String template;
    public List<String> all_modules;
    public List<String> disabled_modules;
    /**
     * Both URLs are kept as raw strings; nothing here parses or validates them.
     */
    public String launcher_profile_url ;
    public String launcher_url ;

    public void setAllModules(List<String> all_modules) {
        this.all_modules = all_modules;
    }

    public void setDisabledModules(List<String> disabled_modules) {
        this.disabled_modules = disabled_modules;
    }

    public void setRestrictedModules(List<String> restricted_modules) {
        this.restricted_modules = restricted_modules;
    }

    public void setSwitchableModules(List<String> switchable_modules) {
        this.switchable_modules = switchable_modules;
    }

    public List<String> getRestrictedModules() {
        return restricted_modules;
    }

    public List<String> getSwitchableModules() {
        return switchable_modules;
    }

    public String getTemplate() {
        return template;
    }

    public List<String> getAllModules() {
        return all_modules;
    }

    public List<String> getDisabledModules() {
        return disabled_modules;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getLauncherUrl() {
        return launcher_url;
    }

    public void setLauncherProfileUrl(String launcher_profile_url) {
        this.launcher_profile_url = launcher_profile_url;
    }

    public void setLauncherUrl(String launcher_url) {
        this.launcher_url = launcher_url;
    }

    public String getLauncherProfileUrl() {
        return launcher_profile_url;
    }

}
