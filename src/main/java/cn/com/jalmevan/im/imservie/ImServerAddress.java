/*
 * Holds one IM server host and port, both public and set in the constructor; toString prints the
 * two fields.
 */
package cn.com.jalmevan.im.imservie;

public class ImServerAddress {
    public String IPAdress;
    public int PORT;

    public ImServerAddress(String IPAdress, int PORT) {
        this.IPAdress = IPAdress;
        this.PORT = PORT;
    }

    @Override
    public String toString() {
        return "ServerAdress{" +
                "IPAdress='" + IPAdress + '\'' +
                ", PORT=" + PORT +
                '}';
    }
}
