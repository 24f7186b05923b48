atlas anim/anim.pack
play 0.25 loop ui_zantingLibao0 ui_zantingLibao1
