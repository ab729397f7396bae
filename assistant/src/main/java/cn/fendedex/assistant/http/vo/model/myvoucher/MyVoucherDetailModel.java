package cn.fendedex.assistant.http.vo.model.myvoucher;

import java.util.List;

/**
 * A voucher's detail: its name, balance, dates, description and the games it can be used in.
 */
public class MyVoucherDetailModel {

    private String name;
    private double balance;
    private String beg_time;
    private String end_time;
    private String detail_desc;
    private List<MyVoucherListModel.Game> suit_game;

    public String getName() {
        return name;
    }

    public double getBalance() {
        return balance;
    }

    public String getBeg_time() {
        return beg_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public List<MyVoucherListModel.Game> getSuit_game() {
        return suit_game;
    }
}
