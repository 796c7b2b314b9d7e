package app.garvoro.earnings.highrewards.ApiCall;
