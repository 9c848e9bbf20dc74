/*
 * Holds one sharingan entry: numeric id, display name, drawable resource id, bought flag and store
 * product id. SharingansList's adapter reads these to fill each row and picks a button handler
 * from the bought flag and product id.
 */
package bpst.met.sharinganlockscreen;

public class SharinganItems {
    private int ID;
    private String NAME;
    private String GoogleId;
    private int PIC;
    /**
     * Boxed, so it can be null, but the list adapter unboxes it.
     */
    private Boolean buyed;

    SharinganItems() {
    }

    SharinganItems(int id, String name, int pic, Boolean buyed, String googleId) {
        this.ID = id;
        this.NAME = name;
        this.PIC = pic;
        this.buyed = buyed;
        this.GoogleId = googleId;
    }

    public int getPIC() {
        return this.PIC;
    }

    public void setPIC(int PIC) {
        this.PIC = PIC;
    }

    public int getID() {
        return this.ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return this.NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setBuyed(Boolean Buyed) {
        this.buyed = Buyed;
    }

    public Boolean isBuyed() {
        return this.buyed;
    }

    public String getGoogleId() {
        return this.GoogleId;
    }

    public void setGoogleId(String id) {
        this.GoogleId = id;
    }
}
