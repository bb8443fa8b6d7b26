/*
 * Singleton that sets up the skin-support library for the whole application and reads colors and
 * drawables from whichever skin is active. initSkinManager must run first: it stores the
 * Application used by getSkinColor and getSkinDrawable and loads the starting skin. loadBlueSkin
 * and restoreDefault then switch skins at runtime.
 */
package com.tj.tjbase.skin;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

public class SkinWrapper {

    private Application mContext;

    private SkinWrapper(){}

    private static class SkinWrapperSingle {
        private static SkinWrapper skinWrapper = new SkinWrapper();
    }

    public static SkinWrapper getInstance() {
        return SkinWrapperSingle.skinWrapper;
    }

    public void initSkinManager(Application mContext, SkinType skin) {
        this.mContext = mContext;

        // Registers inflaters for AppCompat, Material, ConstraintLayout and CardView views so
        // those widgets follow skin changes. Status bar and window background colors are left
        // unskinned.
        SkinCompatManager.withoutActivity(mContext)
                .addInflater(new SkinAppCompatViewInflater())
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinConstraintViewInflater())
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin(skin.getSkinName(),0);

        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    public void loadBlueSkin(){
        SkinCompatManager.getInstance().loadSkin(SkinType.SKIN_BLUE.getSkinName(), null, 0);
    }

    public int getSkinColor(int colorId){
        return SkinCompatResources.getColor(mContext,colorId);
    }

    public Drawable getSkinDrawable(int drawableId){
        return SkinCompatResources.getDrawable(mContext,drawableId);
    }

    public void restoreDefault(){
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }


}
