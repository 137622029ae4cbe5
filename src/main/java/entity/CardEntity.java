/*
 * Holds one purchasable card as plain strings: id, name, text, three prices and an images field,
 * each null until its setter runs. PayDemoActivity gets a list of these from the response parser,
 * and the amount sent when an order is placed comes from now_price.
 */
package entity;

public class CardEntity {
    private String id;
    private String name;
    private String text;
    private String original_price;
    private String market_price;
    /**
     * Kept as text; commitOrder sends this string as the order amount without parsing it.
     */
    private String now_price;
    private String imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
