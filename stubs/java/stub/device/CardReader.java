package stub.device;

import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;

/**
 * Stand-in for the kiosk's card reader: a card put to it is announced on RxBus as the reader
 * does, tag "CardNo_HEX", flag "CardNo_DEC", data the card number in decimal.
 */
public class CardReader {

    public static void put(String cardNo) {
        RxBus.getInstance().post(new EventBase("CardNo_HEX", "CardNo_DEC", cardNo));
    }
}
