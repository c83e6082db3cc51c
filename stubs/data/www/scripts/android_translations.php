[{"ID": "SK", "NAME": "Slowakisch", "FILE": "{base}/android_client/res/translations/fleetlang_sk.lng",
  "ICON": "{base}/android_client/res/flags/flag_sk_72.png", "VERSION": "1439992400"}]
