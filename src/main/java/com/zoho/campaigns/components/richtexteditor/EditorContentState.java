package com.zoho.campaigns.components.richtexteditor;

/**
 * The formatting at the rich text editor's cursor, as the editor's script reports it: the style
 * toggles, font size and colours, alignment, list type and the link under the selection.
 * The script's callbacks set the fields; the editor screen reads them through the getters.
 */
public class EditorContentState {
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikethrough;
    public boolean alignmentLeft;
    public boolean alignmentCenter;
    public boolean alignmentRight;
    public boolean alignmentJustify;
    public boolean bullet;
    public boolean numbered;
    public boolean superScript;
    public boolean subScript;
    public String fontSize = "";
    public String fontColor = "";
    public String highlightColor = "";
    public String href = "";
    public String target = "";
    public String title = "";
    public String selectedString = "";

    public boolean isBold() { return bold; }
    public boolean isItalic() { return italic; }
    public boolean isUnderline() { return underline; }
    public boolean isStrikethrough() { return strikethrough; }
    public boolean isAlignmentLeft() { return alignmentLeft; }
    public boolean isAlignmentCenter() { return alignmentCenter; }
    public boolean isAlignmentRight() { return alignmentRight; }
    public boolean isAlignmentJustify() { return alignmentJustify; }
    public boolean isBullet() { return bullet; }
    public boolean isNumbered() { return numbered; }
    public boolean isSuperScript() { return superScript; }
    public boolean isSubScript() { return subScript; }

    /**
     * The alignment as the editor's script names it: left, center, right or justify (left when
     * none is set).
     */
    public String getAlignment() {
        if (alignmentCenter) return "center";
        if (alignmentRight) return "right";
        if (alignmentJustify) return "justify";
        return "left";
    }
}
