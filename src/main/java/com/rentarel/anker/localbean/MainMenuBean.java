/*
 * A fixed tab description for the tab layout's CustomTabEntity interface. The constructor stores
 * the title and two icon resource ids, and the getters return them unchanged.
 */
package com.rentarel.anker.localbean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One bottom tab of the main screen: its title and its selected / unselected icons.
 */
public class MainMenuBean implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * There are no setters, so a tab's values cannot change after it is built.
     */
    public MainMenuBean(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
