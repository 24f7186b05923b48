atlas anim/anim.pack
play 0.3 loop shangcheng92AnNiu0 shangcheng92AnNiu1
