/*
 * Shows the payment screen for the cart saved with the last order details, and places the order.
 * The cart is also pushed into the activity's cart service, so the cart preview shows the same
 * cart. Payment modes load from the server, filtered by the cart's offer. Tapping a mode sets
 * selected, and Pay either opens the gateway or asks about change; both paths end in place(). A
 * success replaces the content with the order-placed layout, which then loads feedback questions.
 * A failure replaces it with an ErrorView whose Retry restores the payment screen and repeats the
 * failed step.
 */
package teldevik.com.tap.orderonline.activities;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paymentgateway.PaymentGateway;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseAppAdapter;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.Option;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.databinding.ChoosePaymentGatewayNewBinding;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;
import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.PaymentValidation;
import teldevik.com.tap.orderonline.presentor.CartListPresenter;
import teldevik.com.tap.orderonline.presentor.ErrorPresenter;
import teldevik.com.tap.orderonline.presentor.RequestChangePresenter;
import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.PaymentListViewModel;
import teldevik.com.tap.ordertracking.models.FeedbackQuestion;
import teldevik.com.tap.ordertracking.models.OrderMetaData;

/**
 * Choosing how to pay and placing the order of the cart the checkout saved: online through the
 * gateway, or on delivery or at pickup, with change brought if asked. The placed order shows its
 * number and state and asks for feedback; one that did not go through shows why, with Retry.
 */
public class OrderOnlinePaymentActivity extends BaseActivity implements ServiceFragment.ServiceFragmentHelper,
        ListViewModel.OnItemClickListener<PaymentViewModel>, RequestChangePresenter.OnNextListener {

    /**
     * Intent extra holding the delivery address; with none, the heading has no deliver-to line and
     * place() sends a null address id.
     */
    public static final String ADDRESS = "address";
    ChoosePaymentGatewayNewBinding binding;
    PaymentListViewModel listViewModel;
    /**
     * Null until a mode row is tapped; pay() refuses to go on while it is null, so place() can
     * read its id.
     */
    PaymentModesPresenter selected;
    Cart cart;
    BrandUserAddressResponseDTO address;
    /**
     * Set only in the change-request branch of pay(); onNext and onSkip dismiss it, so they rely
     * on that dialog having been shown.
     */
    AlertDialog changeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_payment);
        // The cart is read from the saved last order details rather than an extra, then set on the
        // cart service so the preview sheet opened from view_cart reads the same cart.
        cart = getSharedPreferenceUtil().getLastOrderDetails().getCart();
        getCartServiceFragment().getCartData().set(cart);
        address = (BrandUserAddressResponseDTO) getIntent().getSerializableExtra(ADDRESS);
        binding = DataBindingUtil.setContentView(this, R.layout.choose_payment_gateway_new);
        // First line is the payable amount; a second line with the address is added only when an
        // address came in the intent.
        binding.txtHeading2.setText(getString(R.string.label_to_pay, Utils.getPriceText(this, String.valueOf(cart.getPayableAmount())))
                + (address == null ? "" : "\n" + getString(R.string.label_deliver_to, address.getAddress())));
        listViewModel = new PaymentListViewModel(new ObservableArrayList<>(), this, this);
        binding.setListViewModel(listViewModel);
        findViewById(R.id.view_cart).setOnClickListener(v -> getAppComponent().cartPreviewPresenter().show(getAppComponent().cartPreviewBottomSheet(), this));
        findViewById(R.id.pay).setOnClickListener(v -> pay());
        loadPaymentModes();
    }

    void loadPaymentModes() {
        try {
            // The service id also comes from the last order details; the last argument is this
            // same method, so when the manager invokes it the whole load starts over.
            OrderOnlineManager.getInstance(this).getPaymentModes(getSharedPreferenceUtil().getLastOrderDetails().getServiceId(), new ApiCallBack<ArrayList<PaymentModesPresenter>, CustomException>() {
                @Override
                public void onSuccess(ArrayList<PaymentModesPresenter> data) {
                    // A cart without offers lets every mode through (PaymentValidation.ALL);
                    // otherwise the offer's validation value is passed to the grouping.
                    listViewModel.addListItems(PaymentListViewModel.getGroupingList(data, OrderOnlinePaymentActivity.this,
                            cart.getOffers() == null ? PaymentValidation.ALL.name() : cart.getOffers().getPaymentValidation()));
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(OrderOnlinePaymentActivity.this, error.getMessage());
                }
            }, this::loadPaymentModes);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    @Override
    public ServiceFragment getCartServiceFragment() {
        return ServiceFragment.with(this);
    }

    @Override
    public void onItemClick(PaymentViewModel item) {
        // Only remembers the choice; the mode is not used until Pay is pressed.
        selected = item.data;
    }

    /**
     * Online, the gateway must answer paid before the order is placed; on delivery or at pickup,
     * the user is first asked what to bring change for.
     */
    void pay() {
        if (selected == null) {
            Utils.toast(this, R.string.error_choose_payment);
        } else if (Utils.isOnline(selected)) {
            // The callback gives a transaction id and a paid flag; only a paid answer places the
            // order, with the transaction id and no change amount.
            PaymentGateway.pay(selected.getDisplayName(), "cart " + cart.getCartId(), cart.getPayableAmount(), (transactionId, paid) -> {
                if (paid) {
                    place(transactionId, null);
                } else {
                    // Retry runs pay() again, so the gateway is opened anew for the still-selected
                    // mode.
                    showError(getString(R.string.error_not_paid), this::pay);
                }
            });
        } else {
            // The presenter gets the suggested amounts and this activity as its listener, so its
            // choice comes back through onNext or onSkip.
            RequestChangePresenter presenter = new RequestChangePresenter(this, changeAmounts(), this);
            ViewDataBinding view = DataBindingUtil.inflate(getLayoutInflater(), presenter.getLayout(), null, false);
            presenter.bindData(view);
            changeDialog = new AlertDialog.Builder(this).setView(view.getRoot()).show();
        }
    }

    /**
     * The next round amounts above what is to pay, in notes of 100, 500 and 2000.
     */
    ArrayList<String> changeAmounts() {
        ArrayList<String> amounts = new ArrayList<>();
        for (int note : new int[]{100, 500, 2000}) {
            // Integer division by the note, plus one, times the note. For a payable 730: 800, 1000
            // and 2000. An exact multiple such as 500 still moves up: 600, 1000, 2000. For 1800
            // both 500 and 2000 give 2000, so the duplicate is skipped and two amounts remain.
            String amount = String.valueOf(((int) (cart.getPayableAmount() / note) + 1) * note);
            if (!amounts.contains(amount)) {
                amounts.add(amount);
            }
        }
        return amounts;
    }

    @Override
    public void onNext(String amount) {
        changeDialog.dismiss();
        // An offline order carries the chosen change amount and no transaction id.
        place(null, amount);
    }

    @Override
    public void onSkip() {
        changeDialog.dismiss();
        // Skipping places the order with neither a transaction id nor a change amount.
        place(null, null);
    }

    /**
     * transactionId is set only after a gateway payment and bringChangeFor only on the offline
     * path; each may be null.
     */
    void place(String transactionId, String bringChangeFor) {
        try {
            showLoader();
            OrderOnlineManager.getInstance(this).placeOrder(cart, selected.getId(), transactionId, address == null ? null : address.getAddressId(),
                    bringChangeFor, new ApiCallBack<OrderMetaData, CustomException>() {
                        @Override
                        public void onSuccess(OrderMetaData data) {
                            hideLoader();
                            showPlaced(data);
                        }

                        @Override
                        public void onError(CustomException error) {
                            hideLoader();
                            // Retry repeats place() with the same arguments, so a paid transaction
                            // id is sent again instead of paying twice.
                            showError(error.getMessage(), () -> place(transactionId, bringChangeFor));
                        }
                    });
        } catch (CustomException e) {
            // A thrown CustomException only hides the loader; no error screen is shown.
            hideLoader();
        }
    }

    /**
     * The whole content view is swapped. The retry first puts the payment binding's root back, so
     * a second failure can swap in a fresh error view over it.
     */
    void showError(String message, Runnable retry) {
        ErrorView error = ErrorView.inflate(getLayoutInflater());
        error.setErrorModel(new ErrorPresenter(message, () -> {
            setContentView(binding.getRoot());
            retry.run();
        }));
        setContentView(error.getRoot());
    }

    /**
     * The order's number and state, and its feedback: its lines and the server's questions.
     */
    void showPlaced(OrderMetaData order) {
        // From here the payment binding is no longer on screen.
        setContentView(R.layout.order_placed);
        ((TextView) findViewById(R.id.order_number)).setText(getString(R.string.label_order_number, order.getBillNumber()));
        ((TextView) findViewById(R.id.order_state)).setText(order.getCurrentState());
        // A bare Cart holding only the order's items lets CartListPresenter, in feedback mode,
        // list the lines.
        Cart lines = new Cart();
        lines.setCartItems(order.getOrderItems());
        CartListPresenter feedbackLines = new CartListPresenter(this, new ObservableField<>(lines));
        feedbackLines.setFeedback(true);
        // Inflated straight into the container whose id the presenter gives, attached at once.
        feedbackLines.bindData(DataBindingUtil.inflate(getLayoutInflater(), feedbackLines.getLayout(), (ViewGroup) findViewById(feedbackLines.getId()), true));
        try {
            // Questions are fetched by bill number; a failure only toasts, leaving the line
            // feedback on screen.
            OrderOnlineManager.getInstance(this).getFeedbackQuestions(order.getBillNumber(), new ApiCallBack<List<FeedbackQuestion>, CustomException>() {
                @Override
                public void onSuccess(List<FeedbackQuestion> data) {
                    showQuestions(order.getBillNumber(), data);
                }

                @Override
                public void onError(CustomException error) {
                    Utils.toast(OrderOnlinePaymentActivity.this, error.getMessage());
                }
            });
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * Each question with its options, the first chosen until another is.
     */
    void showQuestions(String billNumber, List<FeedbackQuestion> questions) {
        ViewGroup container = findViewById(R.id.questions);
        // Question id to option id, shared by every option click handler and the send button, so
        // the last tap per question is what is sent.
        Map<Integer, Integer> answers = new HashMap<>();
        for (FeedbackQuestion question : questions) {
            TextView text = new TextView(this);
            text.setText(question.getQuestionText());
            container.addView(text);
            RecyclerView options = new RecyclerView(this);
            options.setLayoutManager(new LinearLayoutManager(this));
            options.setAdapter(new BaseAppAdapter<>(question.getOptions(), new Option.OptionClickHandler(
                    option -> answers.put(question.getQuestionId(), option.getOptionID()), question.getOptions())));
            container.addView(options);
            // Each question starts answered with its first option; a question with an empty option
            // list would make get(0) throw.
            answers.put(question.getQuestionId(), question.getOptions().get(0).getOptionID());
        }
        View send = findViewById(R.id.send_feedback);
        // The send button appears only after the questions have arrived.
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(v -> {
            try {
                OrderOnlineManager.getInstance(this).sendFeedback(billNumber, answers, new ApiCallBack<Void, CustomException>() {
                    @Override
                    public void onSuccess(Void data) {
                        // On success the whole feedback section is hidden, so it cannot be sent
                        // twice from this screen.
                        findViewById(R.id.feedback).setVisibility(View.GONE);
                        Utils.toast(OrderOnlinePaymentActivity.this, R.string.message_feedback_sent);
                    }

                    @Override
                    public void onError(CustomException error) {
                        Utils.toast(OrderOnlinePaymentActivity.this, error.getMessage());
                    }
                });
            } catch (CustomException e) {
                MyLogger.debug(e.getMessage());
            }
        });
    }
}
