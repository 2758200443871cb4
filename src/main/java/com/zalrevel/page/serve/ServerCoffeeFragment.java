/*
 * Lets the user pick cup counts for four coffees and shows the running cup total and the points
 * due. onCreate inflates the layout. initView binds the views and routes every button to onClick.
 * initEvn reads each coffee's per-cup points from its label and primes the order button with a
 * zero count. Each click changes one count through minusText or addText and writes it back to its
 * label, then setIntegral recomputes the totals from the four count fields and the four per-cup
 * point fields, which persist between clicks.
 */
package com.zalrevel.page.serve;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.BaseActivity;

/**
 * 咖啡
 */
public class ServerCoffeeFragment extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_serve_coffee);
        // initView has to run before initEvn, because initEvn reads the point labels and writes
        // the order button that initView binds.
        initView();
        initEvn();
    }

    /**
     * 控件初试化
     */
    private void initView() {
        ivCoffeeBack = (ImageButton) findViewById(R.id.ibBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.server_coffee);
        findViewById(R.id.ibNext).setVisibility(View.GONE);
        // 拿铁-积分
        tvCoffeeLatteIntegral = (TextView) findViewById(R.id.tvCoffeeLatteIntegral);
        // 拿铁-数量-减
        ibLatteMinus = (ImageButton) findViewById(R.id.ibLatteMinus);
        // 拿铁-数量
        tvLatteCup = (TextView) findViewById(R.id.tvLatteCup);
        // 拿铁-数量-加
        ibLatteAdd = (ImageButton) findViewById(R.id.ibLatteAdd);
        // 摩卡-积分
        tvCoffeeMochaIntegral = (TextView) findViewById(R.id.tvCoffeeMochaIntegral);
        // 摩卡-数量-减
        ibMochaMinus = (ImageButton) findViewById(R.id.ibMochaMinus);
        // 摩卡-数量
        tvMochaCup = (TextView) findViewById(R.id.tvMochaCup);
        // 摩卡-数量-加
        ibMochaAdd = (ImageButton) findViewById(R.id.ibMochaAdd);
        // 玛奇朵-积分
        tvCoffeeMachiattoIntegral = (TextView) findViewById(R.id.tvCoffeeMachiattoIntegral);
        // 玛奇朵-数量-减
        ibMachiattoMinus = (ImageButton) findViewById(R.id.ibMachiattoMinus);
        // 玛奇朵-数量
        tvMachiattoCup = (TextView) findViewById(R.id.tvMachiattoCup);
        // 玛奇朵-数量-加
        ibMachiattoAdd = (ImageButton) findViewById(R.id.ibMachiattoAdd);
        // 焦糖拿铁-积分
        tvCoffeeCaramelLatteIntegral = (TextView) findViewById(R.id.tvCoffeeCaramelLatteIntegral);
        // 焦糖拿铁-数量-减
        ibCaramelLatteMinus = (ImageButton) findViewById(R.id.ibCaramelLatteMinus);
        // 焦糖拿铁-数量
        tvCaramelLatteCup = (TextView) findViewById(R.id.tvCaramelLatteCup);
        // 焦糖拿铁-数量-加
        ibCaramelLatteAdd = (ImageButton) findViewById(R.id.ibCaramelLatteAdd);
        // 共计-积分
        tvCoffeePayableIntegral = (TextView) findViewById(R.id.tvCoffeePayableIntegral);
        // 下单
        btCoffeeBook = (Button) findViewById(R.id.btCoffeeBook);

        // Every clickable view uses this activity as its listener, so onClick dispatches on the
        // view id.
        ivCoffeeBack.setOnClickListener(this);
        ibLatteMinus.setOnClickListener(this);
        ibLatteAdd.setOnClickListener(this);
        ibMochaMinus.setOnClickListener(this);
        ibMochaAdd.setOnClickListener(this);
        ibMachiattoMinus.setOnClickListener(this);
        ibMachiattoAdd.setOnClickListener(this);
        ibCaramelLatteMinus.setOnClickListener(this);
        ibCaramelLatteAdd.setOnClickListener(this);
        btCoffeeBook.setOnClickListener(this);
    }

    /**
     * 事件初试化
     */
    private void initEvn() {
        // The per-cup points come from the layout's label text once, here. Each of these labels
        // must hold a plain integer or Integer.parseInt throws, and changing a label later does
        // not change the stored price.
        latteIntegral = Integer.parseInt(tvCoffeeLatteIntegral.getText()
                .toString());
        mochaIntegral = Integer.parseInt(tvCoffeeMochaIntegral.getText()
                .toString());
        machiattoIntegral = Integer.parseInt(tvCoffeeMachiattoIntegral.getText()
                .toString());
        caramelLatteIntegral = Integer.parseInt(tvCoffeeCaramelLatteIntegral.getText()
                .toString());
        // The button label has the form "(count)" followed by the reservation string. It starts at
        // zero because every cup field starts at 0.
        btCoffeeBook.setText("(0)"+getString(R.string.coffee_immediate_reservation));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each count case reads the current count from its label, stores the new value in the
            // matching field, then writes it back as text.
            case R.id.ibLatteMinus: {
                latteCup = minusText(tvLatteCup);
                tvLatteCup.setText(latteCup + "");
                break;
            }
            case R.id.ibLatteAdd: {
                latteCup = addText(tvLatteCup);
                tvLatteCup.setText(latteCup + "");
                break;
            }
            case R.id.ibMochaMinus: {
                mochaCup = minusText(tvMochaCup);
                tvMochaCup.setText(mochaCup + "");
                break;
            }
            case R.id.ibMochaAdd: {
                mochaCup = addText(tvMochaCup);
                tvMochaCup.setText(mochaCup + "");
                break;
            }
            case R.id.ibMachiattoMinus: {
                machiattoCup = minusText(tvMachiattoCup);
                tvMachiattoCup.setText(machiattoCup + "");
                break;
            }
            case R.id.ibMachiattoAdd: {
                machiattoCup = addText(tvMachiattoCup);
                tvMachiattoCup.setText(machiattoCup + "");
                break;
            }
            case R.id.ibCaramelLatteMinus: {
                caramelLatteCup = minusText(tvCaramelLatteCup);
                tvCaramelLatteCup.setText(caramelLatteCup + "");
                break;
            }
            case R.id.ibCaramelLatteAdd: {
                caramelLatteCup = addText(tvCaramelLatteCup);
                tvCaramelLatteCup.setText(caramelLatteCup + "");
                break;
            }
            // The back button closes the page. Like every other id, including the order button, it
            // still falls through to the setIntegral call below.
            case R.id.ibBack: {
                closePage();
                break;
            }
            default:
                break;
        }
        // 设置积分
        setIntegral(latteCup, mochaCup, machiattoCup, caramelLatteCup);
    }

    /**
     * 数量减一（不小于0）
     *
     * @param tv
     * @return 新的数量
     */
    private int minusText(TextView tv) {
        // The count is read from the label's text, so the label is the source of truth and must
        // hold an integer.
        int num = Integer.parseInt(tv.getText().toString());
        // A count of 0 stays 0, so counts never go negative. The color reflects the count before
        // the press: a press that takes 1 to 0 sets black, and only a press made at 0 turns the
        // text gray.
        if (num > 0) {
            num = num - 1;
            tv.setTextColor(getResources().getColor(R.color.black));
        } else
            tv.setTextColor(getResources().getColor(R.color.grayTextColor));
        return num;
    }

    /**
     * 数量加一
     *
     * @param tv
     * @return 新的数量
     */
    private int addText(TextView tv) {
        // Adding always marks the count with the common black color, and no upper limit is
        // applied.
        tv.setTextColor(getResources().getColor(R.color.CommonColor_Black));
        int num = Integer.parseInt(tv.getText().toString());
        return num + 1;
    }

    /**
     * 更新总杯数和应付积分
     *
     * @param latteCup
     * @param mochaCup
     * @param machiattoCup
     * @param caramelLatteCup
     */
    private void setIntegral(int latteCup, int mochaCup, int machiattoCup, int caramelLatteCup) {
        // Worked example: with per-cup points of 20 for latte and 25 for mocha, 2 lattes and 1
        // mocha give cups = 3 and integral = 20*2 + 25*1 = 65. The button then reads "(3)" plus
        // the reservation text, and the total label shows 65.
        int cups=latteCup + mochaCup + machiattoCup + caramelLatteCup;
        int integral =latteIntegral * latteCup + mochaIntegral * mochaCup
                + machiattoIntegral * machiattoCup + caramelLatteIntegral * caramelLatteCup;
        btCoffeeBook.setText("("+ cups+")"+getString(R.string.coffee_immediate_reservation));
        tvCoffeePayableIntegral.setText(integral + "");
    }

    // 拿铁-积分
    private TextView tvCoffeeLatteIntegral;
    // 拿铁-数量-减
    private ImageButton ibLatteMinus;
    // 拿铁-数量
    private TextView tvLatteCup;
    // 拿铁-数量-加
    private ImageButton ibLatteAdd;
    // 摩卡-积分
    private TextView tvCoffeeMochaIntegral;
    // 摩卡-数量-减
    private ImageButton ibMochaMinus;
    // 摩卡-数量
    private TextView tvMochaCup;
    // 摩卡-数量-加
    private ImageButton ibMochaAdd;
    // 玛奇朵-积分
    private TextView tvCoffeeMachiattoIntegral;
    // 玛奇朵-数量-减
    private ImageButton ibMachiattoMinus;
    // 玛奇朵-数量
    private TextView tvMachiattoCup;
    // 玛奇朵-数量-加
    private ImageButton ibMachiattoAdd;
    // 焦糖拿铁-积分
    private TextView tvCoffeeCaramelLatteIntegral;
    // 焦糖拿铁-数量-减
    private ImageButton ibCaramelLatteMinus;
    // 焦糖拿铁-数量
    private TextView tvCaramelLatteCup;
    // 焦糖拿铁-数量-加
    private ImageButton ibCaramelLatteAdd;
    // 共计-积分
    private TextView tvCoffeePayableIntegral;
    // 下单
    private Button btCoffeeBook;

    /**
     * Bound to the shared ibBack id in initView, so clicks on it reach the ibBack case in onClick.
     */
    private ImageButton ivCoffeeBack;

    /**
     * Per-cup points for latte, parsed once in initEvn. The mocha, machiatto and caramel latte
     * fields below hold the same value for their coffees.
     */
    private int latteIntegral;

    private int mochaIntegral;

    private int machiattoIntegral;

    private int caramelLatteIntegral;

    /**
     * Current latte count, matching the latte label after each click and starting at 0. The three
     * cup fields below do the same for their coffees, and setIntegral sums all four.
     */
    private int latteCup;

    private int mochaCup;

    private int machiattoCup;

    private int caramelLatteCup;

}
