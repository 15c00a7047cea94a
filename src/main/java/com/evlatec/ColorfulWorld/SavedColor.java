/*
 * Holds one saved color record: red, green and blue components, a separate Color value, and four
 * text fields for name, time, tips and location. Each constructor fills a different subset of
 * fields. Any field a constructor skips keeps its default of 0 or null until a setter assigns it.
 * Color is stored as given and is never computed from Red, Green and Blue here, so the two can
 * disagree.
 */
package com.evlatec.ColorfulWorld;

//类似Java-Bean的自定义类，储存一条数据的全部属性
public class SavedColor {
    public int Red;
    public int Green;
    public int Blue;
    public int Color;
    public String Name;
    public String Time;
    public String Tips;
    public String Location;

    SavedColor() {

    }

    SavedColor(int red, int green, int blue) {
        this.Red = red;
        this.Green = green;
        this.Blue = blue;
    }

    SavedColor(int red, int green, int blue, int color) {
        this.Red = red;
        this.Green = green;
        this.Blue = blue;
        this.Color = color;
    }

    /**
     * This constructor takes location before tips, while the eight-argument one takes tips before
     * location, so a caller must match the order of the one it uses.
     */
    SavedColor(int red, int green, int blue, String name, String time, String location, String tips) {
        this.Red = red;
        this.Green = green;
        this.Blue = blue;
        this.Name = name;
        this.Time = time;
        this.Tips = tips;
        this.Location = location;
    }

    SavedColor(int red, int green, int blue, int color, String name, String time, String tips, String location) {
        this.Red = red;
        this.Green = green;
        this.Blue = blue;
        this.Color = color;
        this.Name = name;
        this.Time = time;
        this.Tips = tips;
        this.Location = location;
    }

    public int getBlue() {
        return Blue;
    }

    public int getGreen() {
        return Green;
    }

    public int getRed() {
        return Red;
    }

    public String getName() {
        return Name;
    }

    public String getTime() {
        return Time;
    }

    public String getLocation() {
        return Location;
    }

    public String getTips() {
        return Tips;
    }

    public int getColor() {
        return Color;
    }

    public void setBlue(int blue) {
        this.Blue = blue;
    }

    public void setGreen(int green) {
        this.Green = green;
    }

    public void setRed(int red) {
        this.Red = red;
    }

    public void setColor(int color) {
        this.Color = color;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public void setTips(String tips) {
        this.Tips = tips;
    }
}
