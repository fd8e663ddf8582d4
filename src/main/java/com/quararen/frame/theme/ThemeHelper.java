/*
 * Keeps one shared ThemeHelper that maps group names to ThemeGroup colour tables and answers
 * colour lookups by group and key, returning 0 when the group or the key is absent.
 */
package com.quararen.frame.theme;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 主题化帮助类
 */
public class ThemeHelper {

    private static final ThemeHelper instance = new ThemeHelper();
    private Map<String, ThemeGroup> groups = new HashMap<>();

    private ThemeHelper(){

    }

    public static ThemeHelper getInstance(){
        return instance;
    }

    /**
     * A missing group gives 0, so a caller cannot tell it apart from a stored colour whose int
     * value is 0.
     */
    public int getColor(String group, String key){
        ThemeGroup themeGroup = this.groups.get(group);
        if(themeGroup == null){
            return  0;
        }
        return themeGroup.getColor(key);
    }

    public static class ThemeGroup{

        private Map<String,Integer> colors = new HashMap<>(3);

        public int getColor(String key){
            // The containsKey check avoids unboxing the null that get returns for a missing key.
            return colors.containsKey(key) ? colors.get(key) : 0;
        }

        public void putColor(String key, int color){
            colors.put(key, color);
        }
    }
}
